/*
 * Sends a GET request to the Google Translate v2 endpoint, or to the URL in the translate.url
 * system property, carrying the key, the URL-encoded text and both language codes. The whole
 * response body is read into one string and parsed with Gson, and the first translation is pulled
 * out of it. The key is fixed at construction and reused for every call. Failures come back as
 * sentinel strings or null rather than exceptions, so callers must compare the result against
 * those values.
 */
package com.valreto.translation_thai;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;

public class TranslateClient {
    /**
     * Sent as the key query parameter on every request.
     */
    private String apiKey;

   public TranslateClient(String apiKey){
       this.apiKey=apiKey;
   }
    // Returns the translated text, "nores" on a timeout, "networkerr" on I/O or parse errors,
    // or null when the service answers with an error.
    String translate(String text, String src, String trg){
            StringBuilder result = new StringBuilder();
            try {
                // Encoding lets spaces, '&' and non-ASCII characters survive inside the q
                // parameter; src and trg are appended without encoding.
                String encodedtext= URLEncoder.encode(text,"UTF-8");
                String url = System.getProperty("translate.url", "https://www.googleapis.com/language/translate/v2") + "?" +
                        "key=" + apiKey + "&q=" + encodedtext +
                        "&target=" + trg + "&source=" + src;
                URL obj = new URL(url);
                HttpsURLConnection con = (HttpsURLConnection) obj.openConnection();
                // Only connecting is limited to 3000 ms; a connect timeout raises
                // SocketTimeoutException, which becomes "nores" below.
                con.setConnectTimeout(3000);
                // Non-200 responses are read from the error stream so an error JSON body still
                // reaches the parser.
                InputStream input= (con.getResponseCode() ==HttpsURLConnection.HTTP_OK)?con.getInputStream():con.getErrorStream();
                BufferedReader rd = new BufferedReader(new InputStreamReader(input));
                String inline;
                while ((inline = rd.readLine()) != null) {
                    result.append(inline);
                }
                JsonElement jelement=new JsonParser().parse(result.toString());
                // A body that is not a JSON object, or one with an "error" member, falls through
                // to the null return.
                if((jelement.isJsonObject()) && (jelement.getAsJsonObject().get("error")==null)){
                    JsonObject  jobject = jelement.getAsJsonObject();
                    // Reads data.translations[0].translatedText; when several translations come
                    // back only the first is used.
                    return  jobject.get("data").getAsJsonObject().get("translations").getAsJsonArray().get(0).getAsJsonObject().get("translatedText").getAsString();
                }
            }catch (SocketTimeoutException e){
                System.err.println(e.getMessage());
                return "nores";
            }catch (IOException |JsonSyntaxException e){
                System.err.println(e.getMessage());
               return "networkerr";
            }
            return null;
    }
}
