/*
 * A full-screen container whose proxy is a GalleryViewProxy made from the list and start index;
 * setGalleryViewProxy must run before the dialog is shown.
 */
package com.draveno.detail.live.view.dialog;

import com.draveno.common.proxy.BaseProxyMannger;
import com.draveno.detail.live.view.proxy.GalleryViewProxy;
import com.draveno.inside.bean.GalleryBean;

import java.util.List;

/**
 * A full-screen gallery of images, opened at one of them.
 */
public class GalleryDialogFragment extends ContainerFullDialogFragment {

    public void setGalleryViewProxy(List<GalleryBean> list, int index, BaseProxyMannger viewProxyMannger) {
        setViewProxy(new GalleryViewProxy(list, index), viewProxyMannger);
    }
}
