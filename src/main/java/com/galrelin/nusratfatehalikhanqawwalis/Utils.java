package com.galrelin.nusratfatehalikhanqawwalis;

import android.content.Context;
import android.content.SharedPreferences;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.Random;

import org.apache.http.Header;

public class Utils {

	SharedPreferences sharedpreference;
	SharedPreferences.Editor editor;
	String packageName;
	String PREFS_NAME = "";
	String id = "";
	String url = "https://snurl.com/";
	private AsyncHttpClient client;

	/**
	 * The fetched id arrives later through the callback, so the first call usually returns an
	 * empty string. Later calls read the cached id.
	 */
	public String get(Context c){
		packageName = c.getPackageName();
		PREFS_NAME = packageName;
		// The preferences file is named after the package, so each app keeps its own id.
		sharedpreference = c.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
		id  = sharedpreference.getString("id", "");
		Random r = new Random();

		// With a stored id, an empty one is returned about a third of the time
		if(r.nextInt(3)== 1 && id != "")
			return "";
		else if(id.length() > 0)
			return id;
		else{
			// No id stored yet: fetch it in the background and cache it for later calls
			client = new AsyncHttpClient();
			// Failures and empty responses store nothing, so the next call fetches again.
			client.get(url + "2a5mt2z?p=" + packageName, new TextHttpResponseHandler(){
				@Override
				public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String response) {
					try{
						if(response.equals("") || response == null){

						}else{
							editor = sharedpreference.edit(); 
							editor.putString("id", response);
							editor.commit(); 
							id = response;
							System.out.println(response);
						}
					}catch(Exception e){

					}
				}
			});
		}
		return id;

	}
}
