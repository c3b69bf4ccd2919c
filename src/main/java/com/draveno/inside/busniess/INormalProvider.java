/*
 * Abstract ARouter provider whose init does nothing; subclasses return an object for a context and
 * path.
 */
package com.draveno.inside.busniess;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public abstract class INormalProvider implements IProvider {

    @Override
    public void init(Context context) {
    }

    public abstract Object getObject(Context context, String path);
}
