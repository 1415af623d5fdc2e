package app.melvetor;

public class DownloadMelveTorDto extends x9.a_2 {

    @e8.c_2("name")
    private String name;

    public DownloadMelveTorDto(){

    }

    public DownloadMelveTorDto(String name, String downloadPath){
        this.name = name;
        this.downloadPath = downloadPath;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    private int id;

    private String downloadPath;

    @Override
    public String toString() {
        return "ImagesDTO{" +
                "name = '" + name + '\'' +
                '}';
    }
}
