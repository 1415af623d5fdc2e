package app.spiral;

public class ImagesItem extends x9.a_2 {
	/**
	 * Holds the owning item's name. The adapter reads and writes it as the parentid column.
	 */
	public String parentId;
	@e8.c_2("name")
	private String name;

	@e8.c_2("url")
	private String url;

	public String getName(){
		return name;
	}

	public String getUrl(){
		return url;
	}

	public void setName(String name){
		this.name = name;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}


	public void setUrl(String url){
		this.url = url;
	}

	@Override
	public String toString(){
		return 
			"ImagesItem{" + 
			"name = '" + name + '\'' + 
			",url = '" + url + '\'' + 
			"}";
		}
}
