package app.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import jp.lanvavex.sumo.R;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleHandler;
import app.push.ActionDispatcher;

@SuppressLint(value={"CheckResult"})
public final class ToolbarDelegate
extends LifecycleHandler {
    // drawerState receives the subscription made in onPostCreate.
    public final w9.a_2 drawerState = new w9.a_2();
    public final jb.a_2<Toolbar> toolbarSubject = new jb.a_2<>();
    public final jb.c_2<String> querySubject = new jb.c_2<>();

    @Override
    public final void onCreate(LifecycleActivity lifecycleActivity) {
        Toolbar toolbar = (Toolbar) lifecycleActivity.findViewById(R.id_2.tool_bar);
        // The toolbar is published in onCreate, before onPostCreate subscribes to toolbarSubject.
        this.toolbarSubject.f(toolbar);
    }

    @Override
    public final void onResume(LifecycleActivity lifecycleActivity) {
        if (this.drawerState.j) {
            this.drawerState.e();
        }
    }

    @Override
    public final void onPostCreate(Bundle bundle, LifecycleActivity lifecycleActivity) {
        jb.a_2<Toolbar> toolbarSubject = this.toolbarSubject;
        // Each toolbar from the subject is handled by ActionDispatcher kind 1.
        ca.k_2 subscription = new ha.v_2<>(toolbarSubject).o(new ActionDispatcher(this, 1));
        this.drawerState.c(subscription);
    }
}
