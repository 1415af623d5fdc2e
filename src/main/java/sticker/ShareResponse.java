/*
 * Gson wrapper for a reply whose "response" array holds sticker categories, each read as a
 * StickerResponse.
 */
package sticker;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class  ShareResponse{

	@SerializedName("response")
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
