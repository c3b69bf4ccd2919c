/*
 * Checks where GaodeLocationHelper gets a location from. A bean cached as JSON under
 * "location_cache" through SpUtil goes straight to the startLocation callback. With an empty
 * cache, nothing is delivered until the AMap listener receives a usable fix. saveLocation both
 * posts the bean to observers and persists it, so a fresh helper reads it back. One helper is
 * reused across the later phases, so the order of steps matters.
 */
package com.draveno.inside.busniess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.draveno.common.utils.SpUtil;
import com.draveno.inside.bean.LocationCacheBean;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class GaodeLocationHelperTest extends AppTestBase {

    @Test
    public void cachedLocationFirstElseAFixThatIsSavedAndPosted() throws Exception {
        SpUtil.getInstance().setStringValue("location_cache", "{\"province\":\"江苏省\",\"city\":\"南京市\"}");
        LocationCacheBean[] got = new LocationCacheBean[1];
        // The cached bean is delivered synchronously: got[0] is read on the very next line with no
        // wait.
        new GaodeLocationHelper(RuntimeEnvironment.getApplication()).startLocation(bean -> got[0] = bean);
        assertEquals("南京市", got[0].getCity());

        // An empty cache string sends the helper down the SDK path instead of the cache path.
        SpUtil.getInstance().setStringValue("location_cache", "");
        GaodeLocationHelper helper = new GaodeLocationHelper(RuntimeEnvironment.getApplication());
        got[0] = null;
        helper.startLocation(bean -> got[0] = bean);
        assertNull(got[0]);
        // No fix can come from the AMap SDK offline: the fix is handed to the listener the helper gave it.
        Field field = GaodeLocationHelper.class.getDeclaredField("mLocationListener");
        field.setAccessible(true);
        AMapLocationListener amap = (AMapLocationListener) field.get(helper);
        // A fix with no address fields set produces only the error toast; the callback is not
        // called.
        amap.onLocationChanged(new AMapLocation("lbs"));
        assertEquals("定位出现问题", ShadowToast.getTextOfLatestToast());
        assertNull(got[0]);
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(31.23);
        fix.setProvince("上海市");
        fix.setCity("上海市");
        fix.setDistrict("浦东新区");
        fix.setAddress("世纪大道1号");
        amap.onLocationChanged(fix);
        // The district of the fix comes back through getArea on the delivered bean.
        assertEquals("浦东新区", got[0].getArea());

        // obseverLocationChange takes an activity, so a real one is built and set up. The post
        // arrives asynchronously, hence the waitUntil below.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LocationCacheBean[] posted = new LocationCacheBean[1];
        helper.obseverLocationChange(activity, bean -> posted[0] = bean);
        helper.saveLocation(got[0]);
        waitUntil(() -> posted[0] != null);
        assertSame(got[0], posted[0]);
        // A new helper built after saveLocation still sees the address, which shows the bean was
        // written to the cache.
        assertEquals("世纪大道1号", new GaodeLocationHelper(RuntimeEnvironment.getApplication()).getLocationCacheBean().getAddress());
    }
}
