package nom.amixuse.huiying.fragment.planfragment;

import com.google.gson.JsonObject;


import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.MainActivity;
import nom.amixuse.huiying.fragment.home.HomeTestBase;
import nom.amixuse.huiying.networks.MainApi;
import server.StubServer;

/**
 * The learning-plan tab and the course screens, with the example data: wangwu/ww123456 plans
 * courses 101 and 104 (106 taken out), watched 101 and 103 in May 2024 and bought 109, expired;
 * zhangsan/abc12345 has no plan, an expired VIP and two usable listen tickets.
 */
public abstract class PlanTestBase extends HomeTestBase {

    public static void login(String username, String password) {
        String token = MainApi.createApi().login(username, password).blockingFirst().getData().getToken();
        MainApplication.loginPrefs.edit().putString("token", token).commit();
    }

    public JsonObject user(String username) {
        return StubServer.find(server.data.getAsJsonArray("users"), "username", username);
    }

    /** The main screen's plan tab (second in the bottom bar) once its data is in. */
    public NewPlanFragment plan() throws InterruptedException {
        MainActivity main = open(MainActivity.class, null);
        main.onClick(main.findViewById(R.id.ll_live));
        NewPlanFragment plan = (NewPlanFragment) main.fragments.get(1);
        waitFor(() -> plan.mPlanData != null);
        forget();
        return plan;
    }
}
