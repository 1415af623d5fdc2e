package sticker;

import java.util.List;

public class  ShareResponse{

	@e8.c_2("response")
	private List<StickerResponse> responses;

	public List<StickerResponse> getResponses(){
		return responses;
	}

	@Override
 	public String toString(){
		return 
			"ResponseShare{" + 
			"response = '" + responses + '\'' + 
			"}";
		}
}
