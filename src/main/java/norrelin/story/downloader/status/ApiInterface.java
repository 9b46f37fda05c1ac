/*
 * Retrofit service with two GET calls, each returning a JSON array from the backend.
 */
package norrelin.story.downloader.status;

import com.google.gson.JsonArray;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiInterface {

    @GET("admin/NorreLin/NorreLinApplication.php")
    Call<JsonArray> getAllApp();

    /**
     * Because of the leading slash, Retrofit resolves this path from the host root rather than
     * from the base URL's path.
     */
    @GET("/admin/NorreLin/NorreLinHotApp.php")
    Call<JsonArray> getAllAppHot();


}
