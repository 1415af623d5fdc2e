package app.melvetor;

import com.google.gson.annotations.SerializedName;

public class DownloadMelveTorDto extends x9.a_2 {

    @SerializedName("name")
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
