package portrait;

import e8.c_2;

public class Portrait extends x9.a_2 {
    @c_2("name")
    private String name;

    @c_2("url")
    private String url;

    @c_2("lock")
    private int lock;

    public int getLock() {
        return lock;
    }



    private int id;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Prints name and url but not lock or id.
     */
    @Override
    public String toString() {
        return "ImagesDTO{" +
                "name = '" + name + '\'' +
                ",url = '" + url + '\'' +
                '}';
    }
}
