/*
 * Robolectric tests of the profile, signature and shipping-address screens. Each test logs the
 * example user in and checks the result both on screen and in the StubServer's stored data. A
 * screen launched by another is opened by passing the intent captured with next() to start. The
 * region picker is driven by pick, which taps a row by its shown name and returns false until that
 * row is listed, so waitFor retries it while each level's regions load.
 */
package nom.amixuse.huiying.activity.person;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.ArrayBlockingQueue;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.Region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal data and shipping addresses with the region picker. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataTest extends MeTestBase {

    /**
     * Logs in before starting the screen so its load request carries the token, then waits until
     * the user name has arrived from the server.
     */
    UserDataActivity personalData() throws InterruptedException {
        login();
        UserDataActivity data = start(UserDataActivity.class, null);
        waitFor(() -> text(data.getWindow().getDecorView(), R.id.user_name).equals("zhangsan"));
        return data;
    }

    /** The profile; a new sex is saved, the signature row opens the editor with the text. */
    @Test
    public void profileShownAndSexSaved() throws Exception {
        UserDataActivity data = personalData();
        assertEquals("男", text(data.getWindow().getDecorView(), R.id.tv_sex));
        assertEquals("13800000011", text(data.getWindow().getDecorView(), R.id.tv_binding));
        click(data.findViewById(R.id.ll_sex));
        // Picks the dialog's third item; the server is then expected to store sex as the string 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        waitFor(() -> text(data.getWindow().getDecorView(), R.id.tv_sex).equals("女"));
        assertEquals("2", zhangsan().get("sex").getAsString());

        click(data.findViewById(R.id.ll_gexing));
        // The signature row only requests a launch, so the captured intent is checked without
        // starting the editor; the example user's signature is empty.
        Intent edit = next();
        assertEquals(PersonActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("", edit.getStringExtra("content"));
    }

    /** A cropped photo is uploaded and becomes the avatar. */
    @Test
    public void croppedAvatarIsUploaded() throws Exception {
        UserDataActivity data = personalData();
        // Builds the crop result the screen expects, an 8 by 8 bitmap under the data extra, and
        // feeds it straight to onActivityResult without running a crop app.
        Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        data.onActivityResult(UserDataActivity.RESULT_REQUEST_CODE, Activity.RESULT_OK, cropped);
        waitForToast("上传成功");
        assertEquals("/uploads/head/1_headimage.png", zhangsan().get("head_img").getAsString());
    }

    /** The signature is saved; one over the server's 30 characters is refused. */
    @Test
    public void signatureSavedAndTooLongRefused() throws Exception {
        login();
        PersonActivity sign = start(PersonActivity.class, new Intent().putExtra("content", "旧签名"));
        // The counter shows the characters left: the three-character old signature leaves 27 of
        // 30.
        assertEquals("27", text(sign.getWindow().getDecorView(), R.id.tv_number));
        ((TextView) sign.findViewById(R.id.input_content)).setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        // The text set above is 31 characters, one over the limit, so the refusal arrives as a
        // toast and the screen stays open.
        click(sign.findViewById(R.id.btn_commit));
        waitForToast("个性签名不能超过30个字");
        assertFalse(sign.isFinishing());
        ((TextView) sign.findViewById(R.id.input_content)).setText("稳健投资");
        click(sign.findViewById(R.id.btn_commit));
        // A successful save finishes the screen, so waiting for isFinishing also waits for the
        // server's reply.
        waitFor(sign::isFinishing);
        assertEquals("稳健投资", zhangsan().get("signature").getAsString());
    }

    /** The list; the default address lacks its street, so saving it asks for one. */
    @Test
    public void addressListAndIncompleteAddress() throws Exception {
        login();
        AddressActivity list = start(AddressActivity.class, null);
        // addressList fills from a reply on another thread; the example data holds two addresses.
        waitFor(() -> list.addressList.size() == 2);
        // rows() lays the list out first; the second row's joined text starts with the name, phone
        // and area followed by the street.
        assertTrue(rows(findList(list)).get(1).startsWith("张三（公司）|13800000012|广东深圳市科技园南区8栋"));
        // getChildAt finds the row only because rows() has just laid the list out; row 0 is the
        // default address.
        click(findList(list).getChildAt(0).findViewById(R.id.tv_edit));
        // The edit button only requests a launch, so the captured intent is started here.
        AddAddressActivity edit = start(AddAddressActivity.class, next());
        // The form fills after a server reply, so the three region ids are awaited before any
        // field is checked.
        waitFor(() -> edit.regionIds.size() == 3);
        assertEquals("张三", edit.etName.getText().toString());
        assertTrue(edit.checkbox.isSelected());
        click(edit.findViewById(R.id.share));
        // The default address has no street, so saving is refused with a prompt toast.
        waitForToast("请填写详细地址");
    }

    /** A new address with a province, city and district picked level by level. */
    @Test
    public void newAddressWithPickedRegion() throws Exception {
        login();
        // The picker runs on its own; its result is read through the shadow and handed to the add
        // screen by hand.
        RegionActivity picker = start(RegionActivity.class, null);
        for (String name : new String[]{"广东", "广州市", "天河区"}) {
            // Each level loads only after the previous tap, so pick is retried inside waitFor
            // until the name is listed; regions stays null until the first load.
            waitFor(() -> picker.regions != null && pick(picker, name));
        }
        // The picker sets result code 200 and puts the three picked levels, in order, in a queue
        // under key_address.
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(200, shadowOf(picker).getResultCode());
        assertEquals(3, ((ArrayBlockingQueue<Region.RegionData>) picked.getSerializableExtra("key_address")).size());

        AddAddressActivity add = start(AddAddressActivity.class, new Intent().putExtra("name", "add"));
        // Request code 4 and result code 200 replay the picker's return to the add screen.
        add.onActivityResult(4, 200, picked);
        assertEquals("广东广州市天河区", add.tvRegion.getText().toString());
        add.etName.setText("李四");
        add.etPhone.setText("13900000000");
        add.etDetail.setText("体育西路1号");
        click(add.findViewById(R.id.share));
        waitFor(add::isFinishing);
        // The example data holds two addresses, so the new one is the third, at index 2.
        assertEquals(3, server.data.getAsJsonArray("addresses").size());
        assertEquals("广东广州市天河区", server.data.getAsJsonArray("addresses").get(2).getAsJsonObject().get("area").getAsString());
    }

    /** A second province tapped while the first one's cities load is not taken. */
    @Test
    public void secondPickWhileLoadingIsIgnored() throws Exception {
        login();
        RegionActivity picker = start(RegionActivity.class, null);
        // Waits until exactly two provinces are laid out, so both taps below can be made before
        // any city list loads.
        waitFor(() -> picker.regions != null && rows(picker.recyclerView).size() == 2);
        // Both rows are clicked without a looper turn between them, so the second tap comes while
        // the first province's cities are still loading.
        picker.recyclerView.getChildAt(rows(picker.recyclerView).indexOf("广东")).performClick();
        picker.recyclerView.getChildAt(rows(picker.recyclerView).indexOf("上海")).performClick();
        for (String name : new String[]{"广州市", "天河区"}) {
            waitFor(() -> pick(picker, name));
        }
        ArrayBlockingQueue<Region.RegionData> picked = (ArrayBlockingQueue<Region.RegionData>) shadowOf(picker).getResultIntent().getSerializableExtra("key_address");
        // The result must hold only the first province followed by its city and district.
        assertEquals("[广东, 广州市, 天河区]", picked.stream().map(Region.RegionData::getRegion_name).collect(java.util.stream.Collectors.toList()).toString());
    }

    /** Deleting an address after confirming. */
    @Test
    public void addressDeleted() throws Exception {
        login();
        AddressActivity list = start(AddressActivity.class, null);
        waitFor(() -> list.addressList.size() == 2);
        // Lays the list out so its rows exist as child views before one is clicked.
        rows(findList(list));
        click(findList(list).getChildAt(1).findViewById(R.id.tv_delete));
        // The delete request is sent only after the confirm dialog's positive button is pressed.
        click(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> list.addressList.size() == 1);
        assertEquals(1, server.data.getAsJsonArray("addresses").size());
    }

    static androidx.recyclerview.widget.RecyclerView findList(Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    /** Taps the picker's row with that name; false while it is not listed yet. */
    static boolean pick(RegionActivity picker, String name) {
        androidx.recyclerview.widget.RecyclerView list = picker.recyclerView;
        // rows() lays the list out on each call, so the index of the name matches the child at
        // that position; rows below the 4000-pixel layout height are never found.
        int row = rows(list).indexOf(name);
        if (row < 0) {
            return false;
        }
        // click turns the looper, so the next level's request can start before the next retry.
        click(list.getChildAt(row));
        return true;
    }
}
