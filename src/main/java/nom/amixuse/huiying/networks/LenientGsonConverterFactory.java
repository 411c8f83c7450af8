package nom.amixuse.huiying.networks;

import com.google.gson.Gson;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit's Gson converter with the Gson set lenient, so replies that are not strict JSON (bare
 * strings, unquoted names ...) still parse.
 */
public class LenientGsonConverterFactory {

    public static Converter.Factory create(Gson gson) {
        return GsonConverterFactory.create(gson.newBuilder().setLenient().create());
    }
}
