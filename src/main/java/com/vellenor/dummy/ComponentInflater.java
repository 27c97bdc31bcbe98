package com.vellenor.dummy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A LayoutInflater for a wrapped context: bare view names are looked up in the framework's widget
 * packages, as the platform's own inflater does.
 */
public final class ComponentInflater extends LayoutInflater {
    public static final String[] widgetPackagePrefixes = {"android.widget.", "android.webkit.", "android.app."};

    public ComponentInflater(Context context) {
        super(context);
    }

    private ComponentInflater(LayoutInflater original, Context newContext) {
        super(original, newContext);
    }

    @Override
    protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
        for (String prefix : widgetPackagePrefixes) {
            try {
                View view = createView(name, prefix, attrs);
                if (view != null) {
                    return view;
                }
            } catch (ClassNotFoundException e) {
                // Not in this package: try the next one, then android.view.
            }
        }
        return super.onCreateView(name, attrs);
    }

    @Override
    public LayoutInflater cloneInContext(Context newContext) {
        return new ComponentInflater(this, newContext);
    }
}
