package com.dortavo.dairysaathi;

import static com.dortavo.dairysaathi.StubServerRule.click;
import static com.dortavo.dairysaathi.StubServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavo.dairysaathi.Global.GlobalFunction;
import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.actvities.DriverDashBoardActivity;
import com.dortavo.dairysaathi.actvities.Products;
import com.dortavo.dairysaathi.actvities.ProductsModify;
import com.dortavo.dairysaathi.pojo.LoginPojo;
import com.dortavo.dairysaathi.retrofit.APIClient;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

/** Stock on the van: loading it, the products carried, damaged packets and the day's close. */
@RunWith(RobolectricTestRunner.class)
public class VanStockTest {

    private static final String TONED = "Toned Milk 500ml", CURD = "Curd 400g";

    @Rule
    public StubServerRule stub = new StubServerRule();

    private LoginPojo login;
    private ActivityController<DriverDashBoardActivity> dashboard;

    @Before
    public void setUp() throws Exception {
        login = stub.signIn();
        // What choosing route 12 (the first, permanent one) on the dashboard stores.
        SharedPrefrence.setAuthenticate("route_id", "3");
        SharedPrefrence.setAuthenticate("route_position", "0");
        dashboard = Robolectric.buildActivity(DriverDashBoardActivity.class).setup();
        waitUntil(() -> figure(R.id.tv_mobile_no).length() > 0);
    }

    /** Picks 10 of Toned Milk and 4 of Curd through the add URL, then delivers 2 Toned Milk to client 55. */
    private void loadAndDeliver() throws Exception {
        APIClient.getRetrofit().updateProducts(APIClient.ADD_PRODUCTS, login.getLoginUserId(), login.getLoginType(),
                login.getAuthenticationKey(), login.getAdminId(), "3", GlobalFunction.getCurrentDate(),
                Map.of("arr[0][packets]", "10", "arr[0][product_id]", "1", "arr[1][packets]", "4", "arr[1][product_id]", "3")).execute();
        deliverTonedMilk("55", "2");
    }

    /** A delivery as the client lists save it (status Delivered, paid 0, Cash). */
    private void deliverTonedMilk(String client, String packets) throws Exception {
        APIClient.getRetrofit().setClientDetail(login.getLoginUserId(), login.getLoginType(), login.getAuthenticationKey(),
                "Delivered", client, packets, "0", "Cash", login.getAdminId(), GlobalFunction.getCurrentDate(), "3",
                Map.of("arr[0][packets]", packets, "arr[0][product_id]", "1", "arr[0][paid]", "0")).execute();
    }

    /** Taps the dashboard's button; returns the screen it opened once its list has the rows. */
    private <T extends Activity> T open(int button, Class<T> screen, int rows) {
        dashboard.pause();
        click(dashboard.get().findViewById(button));
        Intent next = shadowOf(dashboard.get()).getNextStartedActivity();
        while (next.getComponent() == null) {
            next = shadowOf(dashboard.get()).getNextStartedActivity();
        }
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, next).setup().get();
        RecyclerView list = opened.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && !list.isLayoutRequested());
        return opened;
    }

    /** Back on the dashboard, which reloads its figures on resume (the picked figure is blanked to see it). */
    private void backToDashboard(String picked) {
        ((TextView) dashboard.get().findViewById(R.id.tvPacketPicked)).setText("");
        dashboard.resume();
        waitUntil(() -> figure(R.id.tvPacketPicked).equals(picked));
    }

    private String figure(int id) {
        return ((TextView) dashboard.get().findViewById(id)).getText().toString();
    }

    private static View row(Activity screen, String product) {
        RecyclerView list = screen.findViewById(R.id.rv_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text(row, R.id.tv_product_name).equals(product)) {
                return row;
            }
        }
        throw new AssertionError("No row of " + product);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static EditText packets(Activity screen, String product) {
        return row(screen, product).findViewById(R.id.et_packets);
    }

    @Test
    public void loadingTheVanSavesThePickAndEditingChangesIt() {
        // Before the van is loaded the Products screen has none, and its button leads back.
        Products none = open(R.id.rl_products, Products.class, 0);
        waitUntil(() -> none.findViewById(R.id.error).isShown());
        click(none.findViewById(R.id.btn_add));
        assertTrue(none.isFinishing());
        backToDashboard("0");

        ProductsModify add = open(R.id.rl_products_add_edit, ProductsModify.class, 5);
        // Pre-filled with the route's active standing orders: Sunita's 2 Toned Milk and 1 Curd (Amit is paused).
        assertEquals("2", packets(add, TONED).getText().toString());
        assertEquals("1", packets(add, CURD).getText().toString());
        packets(add, TONED).setText("10");
        click(add.findViewById(R.id.btn_save));
        waitUntil(add::isFinishing);
        assertEquals(add.getString(R.string.data_updated), ShadowToast.getTextOfLatestToast());
        backToDashboard("13");

        ProductsModify edit = open(R.id.rl_products_add_edit, ProductsModify.class, 5);
        assertEquals("10", packets(edit, TONED).getText().toString());
        packets(edit, TONED).setText("6");
        // A row set to "0" is left out of the request, so its pick stays.
        packets(edit, CURD).setText("0");
        click(edit.findViewById(R.id.btn_save));
        waitUntil(edit::isFinishing);
        backToDashboard("9");
    }

    @Test
    public void refusalsLeaveTheStockAsItWas() throws Exception {
        loadAndDeliver();
        // The day is closed on a list loaded before another delivery: it would take back more than is left.
        Products products = open(R.id.rl_products, Products.class, 2);
        deliverTonedMilk("57", "1");
        completeTheDay(products);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getLatestToast());
        assertEquals(View.VISIBLE, products.findViewById(R.id.iv_menu).getVisibility());

        // A pick below what is already sold is refused, and the screen stays open.
        ProductsModify edit = open(R.id.rl_products_add_edit, ProductsModify.class, 5);
        packets(edit, TONED).setText("2");
        click(edit.findViewById(R.id.btn_save));
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(edit.isFinishing());
        assertNull(ShadowToast.getLatestToast());

        // Save tapped when the products could not be loaded sends nothing.
        APIClient.BASE_URL = "http://localhost:1/";
        ProductsModify offline = Robolectric.buildActivity(ProductsModify.class, new Intent(RuntimeEnvironment.getApplication(),
                ProductsModify.class).putExtra("PRODUCTS", new ArrayList<>())).setup().get();
        waitUntil(() -> offline.getString(R.string.poor_connection).equals(ShadowToast.getTextOfLatestToast()));
        click(offline.findViewById(R.id.btn_save));
        assertFalse(offline.isFinishing());
    }

    @Test
    public void aServerErrorOnTheProductListClosesTheSpinner() {
        // The server answers 404 at this address.
        APIClient.BASE_URL = stub.server.baseUrl() + "down/";
        click(dashboard.get().findViewById(R.id.rl_products_add_edit));
        Robolectric.buildActivity(ProductsModify.class, shadowOf(dashboard.get()).getNextStartedActivity()).setup();
        Dialog spinner = ShadowDialog.getLatestDialog();
        waitUntil(() -> !spinner.isShowing());
    }

    /** The menu's "complete orders" item, then submit in its dialog. */
    private static void completeTheDay(Products products) {
        click(products.findViewById(R.id.iv_menu));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) menu.getContentView()).performItemClick(null, 0, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
    }

    @Test
    public void completingTheDayRecordsDamagedAndReturnedPackets() throws Exception {
        loadAndDeliver();
        Products products = open(R.id.rl_products, Products.class, 2);
        View toned = row(products, TONED);
        assertEquals("10", text(toned, R.id.tv_delivered));
        assertEquals("2", text(toned, R.id.tv_sold));
        assertEquals("8", text(toned, R.id.tv_left));
        // The product's image comes from the server in place of the placeholder.
        ImageView image = toned.findViewById(R.id.iv_product_image);
        int placeholder = products.getDrawable(R.drawable.dummy_image).getIntrinsicWidth();
        waitUntil(() -> image.getDrawable().getIntrinsicWidth() != placeholder);

        // More damaged packets than are left is refused; then the driver clears the field and types 1.
        EditText damaged = packets(products, TONED);
        damaged.setText("9");
        assertEquals("Please enter correct value", ShadowToast.getTextOfLatestToast());
        assertEquals("0", damaged.getText().toString());
        damaged.setText("");
        damaged.setText("1");

        completeTheDay(products);
        waitUntil(() -> products.getString(R.string.data_update).equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> products.findViewById(R.id.iv_menu).getVisibility() == View.INVISIBLE);
        assertEquals("0", SharedPrefrence.getDate("PACKETS_LEFT", ""));

        waitUntil(() -> text(row(products, TONED), R.id.tv_return).equals("7"));
        assertEquals("0", text(row(products, TONED), R.id.tv_left));
        assertEquals("1", packets(products, TONED).getText().toString());
        assertEquals("4", text(row(products, CURD), R.id.tv_return));
        backToDashboard("14");
        assertEquals("11", figure(R.id.tvPacketReturn));
        assertEquals("0", figure(R.id.tv_packets));
    }

    @Test
    public void aDamagedCountCanBeRaisedToAllThatIsNotSold() throws Exception {
        loadAndDeliver();
        // 1 of the 8 unsold Toned Milk is already recorded damaged, so 7 are left.
        APIClient.getRetrofit().setCompleteTransaction(login.getLoginUserId(), login.getLoginType(), login.getAuthenticationKey(),
                login.getAdminId(), GlobalFunction.getCurrentDate(),
                Map.of("arr[0][damage_packets]", "1", "arr[0][return_packets]", "0", "arr[0][product_id]", "1")).execute();
        Products products = open(R.id.rl_products, Products.class, 2);
        EditText damaged = packets(products, TONED);
        assertEquals("1", damaged.getText().toString());
        damaged.setText("");
        damaged.setText("8");
        assertEquals("8", damaged.getText().toString());
        assertNull(ShadowToast.getLatestToast());
    }
}
