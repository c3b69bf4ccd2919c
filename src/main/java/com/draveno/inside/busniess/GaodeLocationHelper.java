/*
 * Wraps the AMap location client in a shared instance that hands callers a LocationCacheBean
 * (province, city, address, district). startLocation first looks for a cached bean, in memory and
 * then as JSON under "location_cache" in SpUtil, and starts a positioning request only when
 * neither exists. A fix reaches the internal listener, which builds a new bean and passes it to
 * the LocationListner last given to startLocation. saveLocation stores a bean and posts it on the
 * LiveEventBus channel "location_change", which obseverLocationChange subscribes to. The client is
 * created in init() during construction, so every request depends on that step having succeeded.
 */
package com.draveno.inside.busniess;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.cos.xml.utils.StringUtils;
import com.draveno.common.CommonAppContext;
import com.draveno.common.utils.L;
import com.draveno.common.utils.SpUtil;
import com.draveno.common.utils.ToastUtil;
import com.draveno.inside.bean.LocationCacheBean;

public class GaodeLocationHelper {
    /**
     * Created once by getInstance; later calls only swap its context.
     */
    private static GaodeLocationHelper gaodeLocationHelper;

    private Context mContext;
    private AMapLocationClient mLocationClient = null;
    private LocationCacheBean mLocationCacheBean;
    private LocationListner mLocationListner;
    /**
     * Last raw fix with non-zero latitude; null until the first one arrives.
     */
    private AMapLocation mAMapLocation;
    /*监听*/
    private AMapLocationListener mLocationListener = new AMapLocationListener() {

        // A fix with latitude 0 counts as a failure: a toast is shown and the earlier cache is
        // kept. A good fix replaces only the in-memory bean; it is not written to preferences or
        // posted, which only saveLocation does.
        @Override
        public void onLocationChanged(AMapLocation location) {
            L.e("===" + location.toStr());
            if (location.getLatitude() == 0) {
                ToastUtil.show("定位出现问题");
                return;
            }
            mAMapLocation = location;
            mLocationCacheBean = new LocationCacheBean();
            mLocationCacheBean.setProvince(mAMapLocation.getProvince());
            mLocationCacheBean.setCity(mAMapLocation.getCity());
            mLocationCacheBean.setAddress(mAMapLocation.getAddress());
            mLocationCacheBean.setArea(mAMapLocation.getDistrict());
            if (mLocationListner != null) {
                mLocationListner.getLocation(mLocationCacheBean);
            }
        }
    };

    /**
     * 保存定位信息的缓存
     *
     * @param locationCacheBean
     */
    public void saveLocation(LocationCacheBean locationCacheBean) {
        // Null input leaves the cache, the preferences and observers untouched.
        if (locationCacheBean == null) {
            return;
        }
        mLocationCacheBean = locationCacheBean;
        String json = JSON.toJSONString(locationCacheBean);
        // The event is posted before the JSON is written, but getLocationCacheBean reads the
        // memory field first, so observers that query back still get the new bean.
        postLocationChange(locationCacheBean);
        SpUtil.getInstance().setStringValue("location_cache", json);
    }

    public void clearLocation() {
        // An empty string counts as no cache in getLocationCacheBean, so the next startLocation
        // requests a fresh fix.
        mLocationCacheBean = null;
        SpUtil.getInstance().setStringValue("location_cache", "");
    }

    private void postLocationChange(LocationCacheBean locationCacheBean) {
        LiveEventBus.get("location_change").post(locationCacheBean);
    }

    public void obseverLocationChange(FragmentActivity owner, Observer<LocationCacheBean> observer) {
        LiveEventBus.get("location_change", LocationCacheBean.class).observe(owner, observer);
    }

    public LocationCacheBean getLocationCacheBean() {

        if (mLocationCacheBean != null) {
            return mLocationCacheBean;
        }
        // On a memory miss the stored JSON is parsed once and kept in memory; if nothing is
        // stored, null is returned.
        String json = SpUtil.getInstance().getStringValue("location_cache");
        if (!StringUtils.isEmpty(json)) {
            mLocationCacheBean = JSON.parseObject(json, LocationCacheBean.class);
        }
        return mLocationCacheBean;
    }

    public static GaodeLocationHelper getInstance(Context context) {
        // The instance is built only on the first call; later calls just replace mContext, while
        // the client keeps the application context it was created with.
        if (gaodeLocationHelper == null) {
            synchronized (GaodeLocationHelper.class) {
                gaodeLocationHelper = new GaodeLocationHelper(context);
            }
        } else {
            gaodeLocationHelper.setContext(context);
        }
        return gaodeLocationHelper;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public AMapLocation getAMapLocation() {
        return mAMapLocation;
    }

    public interface LocationListner {
        void getLocation(LocationCacheBean locationCacheBean);
    }

    public GaodeLocationHelper(Context context) {
        mContext = context;
        init();
    }

    public GaodeLocationHelper() {
        init();
    }

    private void init() {
        // The privacy calls come before the client is constructed. Any exception leaves
        // mLocationClient null, so startLocation then requests nothing and setLocationListener
        // only stores the listener.
        try {
            //隐私权设置
            AMapLocationClient.updatePrivacyShow(mContext, true, true);
            //同意隐私协议
            AMapLocationClient.updatePrivacyAgree(mContext, true);
            // The client uses the application-wide context rather than mContext, so it does not
            // depend on the caller's context.
            mLocationClient = new AMapLocationClient(CommonAppContext.sInstance);
            mLocationClient.setLocationListener(mLocationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (mLocationClient != null) {
            // Once replaced, the default listener no longer runs, so fixes stop updating
            // mLocationCacheBean and stop reaching mLocationListner.
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.setLocationListener(listener);
        }
        mLocationListener = listener;
    }

    //高德获取定位信息
    public void startLocation(LocationListner listner) {
        // A null listener returns without changing any state.
        if (listner == null) {
            return;
        }
        mLocationListner = listner;
        LocationCacheBean locationCacheBean = getLocationCacheBean();
        // Any cached bean ends the call here, so no request is made while a cache exists;
        // clearLocation forces a new one.
        if (locationCacheBean != null) {
            listner.getLocation(mLocationCacheBean);
            return;
        }
        //设置定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位间隔,单位毫秒
        option.setInterval(10000000);
        // 设置是否返回地址信息
        option.setNeedAddress(true);

        // The client is stopped before it starts, so a request already running restarts with the
        // new option.
        if (mLocationClient != null) {
            mLocationClient.setLocationOption(option);
            mLocationClient.stopLocation();
            // 开始定位
            mLocationClient.startLocation();
        }
    }

    /**
     * Only drops the singleton's context reference; the client and cached bean stay.
     */
    public static void clearContext(){
        if(gaodeLocationHelper != null) {
            gaodeLocationHelper.setContext(null);
        }
    }
}
