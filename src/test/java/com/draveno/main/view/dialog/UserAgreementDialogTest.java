/*
 * Covers the consent dialog MainActivity shows on first start. It cannot be cancelled, it survives
 * recreation with working links, it stores agreement, and it ends the process on refusal. The show
 * helper polls the fragment manager by tag because the dialog is not there as soon as setup
 * returns. The refusal test installs a SecurityManager so that System.exit becomes an exception
 * the test can catch.
 */
package com.draveno.main.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.draveno.common.HtmlConfig;
import com.draveno.common.activity.WebViewActivity;
import com.draveno.common.utils.SpUtil;
import com.draveno.main.R;
import com.draveno.main.view.activity.MainActivity;
import com.mob.MobSDK;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.security.Permission;

public class UserAgreementDialogTest extends AppTestBase {

    /**
     * Polls until the fragment tagged UserAgreementDialog is present, then returns it. If it never
     * appears, waitUntil fails after its timeout.
     */
    private UserAgreementDialog show(MainActivity activity) throws Exception {
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("UserAgreementDialog") != null);
        return (UserAgreementDialog) activity.getSupportFragmentManager().findFragmentByTag("UserAgreementDialog");
    }

    @Test
    public void firstStartAsksConsentLinksOpenPagesAgreeIsStored() throws Exception {
        // Clears the SDK privacy grant first, so the later isPolicyGranted check shows that
        // agreeing set it.
        MobSDK.submitPolicyGrantResult(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(show(controller.get()).isCancelable());
        // The system recreates the dialog (e.g. on rotation) with its no-argument constructor; its links still open.
        controller.recreate();
        MainActivity activity = controller.get();
        // After recreate the tag lookup is not used: the dialog is expected to be the first and
        // only fragment.
        UserAgreementDialog dialog = (UserAgreementDialog) activity.getSupportFragmentManager().getFragments().get(0);
        TextView content = dialog.getDialog().findViewById(R.id.content1);
        Spanned text = (Spanned) content.getText();
        int at = text.toString().indexOf("《用户协议》");
        // Takes the clickable span that covers the first character of the agreement link text and
        // clicks it on the content view.
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(content);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The link must open WebViewActivity with the service-agreement address under the "url"
        // extra.
        assertEquals(HtmlConfig.LOGIN_SERVICE, page.getStringExtra("url"));

        dialog.getDialog().findViewById(R.id.agree).performClick();
        // Agreeing dismisses the dialog, after which getDialog returns null.
        waitUntil(() -> dialog.getDialog() == null);
        assertTrue(SpUtil.getInstance().getBooleanValue("userAgree"));
        assertTrue(MobSDK.isPolicyGranted());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs what the new activity has posted, so a dialog added late would still be
        // found by the check below.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("UserAgreementDialog"));
    }

    @Test
    public void disagreeExits() throws Exception {
        UserAgreementDialog dialog = show(Robolectric.buildActivity(MainActivity.class).setup().get());
        // checkPermission allows everything, including the reset to null in the finally block,
        // while checkExit turns System.exit into a SecurityException carrying the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.getDialog().findViewById(R.id.disagree).performClick();
            // Reached only if the disagree click returned without calling exit.
            fail();
        } catch (SecurityException e) {
            // The process must be asked to exit with status 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // Refusing leaves the stored agreement flag false.
        assertFalse(SpUtil.getInstance().getBooleanValue("userAgree"));
    }
}
