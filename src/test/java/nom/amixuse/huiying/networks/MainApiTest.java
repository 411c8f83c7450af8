/*
 * Drives MainApi's client against a StubServer loaded from the example data file. Every test
 * starts with the account li already registered: setUp fetches the captcha, answers it with the
 * slide position the server keeps, asks for an SMS code and registers with the code the server
 * recorded. The tests then log in with the right and a wrong password.
 */
package nom.amixuse.huiying.networks;

import android.app.Application;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.model.Login;
import nom.amixuse.huiying.model.User;
import nom.amixuse.huiying.utils.MyToast;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's client against the server stand-in: an account is registered with an SMS code, logs
 * in, and its token opens the user's info.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainApiTest {

    StubServer server;
    MainApi.Api api;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, "stubs/server/example-data.json");
        // The client reads the token from these login preferences, as the info call after login
        // shows, so they and the base URLs are set before createApi.
        MainApplication.appContext = RuntimeEnvironment.getApplication();
        MainApplication.loginPrefs = MainApplication.appContext.getSharedPreferences("userlogin", Context.MODE_PRIVATE);
        MyToast.init(MainApplication.appContext);
        MainApi.ServerBaseUrl = server.baseUrl();
        MainApi.QuoteBaseUrl = server.baseUrl();
        api = MainApi.createApi();
        // The image is requested before the phone code, and the answer is read from the server's
        // data rather than worked out.
        api.getVerifyImg().blockingFirst();
        int slide = server.data.getAsJsonObject("captcha").get("x").getAsInt();
        assertTrue(api.getPhoneCode("13800000001", slide, "1").blockingFirst().isSuccess());
        String code = server.data.getAsJsonObject("sms_codes").get("13800000001").getAsString();
        assertTrue(api.register("li", "secret1", "13800000001", code).blockingFirst().isSuccess());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void registeredUserLogsInAndReadsInfoWithToken() {
        Login login = api.login("li", "secret1").blockingFirst();
        assertTrue(login.isSuccess());
        // getUserData takes no user argument, so the token stored here is what tells the server
        // whose info to return.
        MainApplication.loginPrefs.edit().putString("token", login.getData().getToken()).commit();

        User user = api.getUserData().blockingFirst();
        assertTrue(user.isSuccess());
        assertEquals("li", user.getData().getUsername());
        assertEquals("13800000001", user.getData().getMobile_phone());
    }

    @Test
    public void wrongPasswordIsRefused() {
        Login login = api.login("li", "secret2").blockingFirst();
        // A refused login shows up as an error string and a null data body, not as an exception.
        assertEquals("5000000", login.getError());
        assertNull(login.getData());
    }
}
