package jp.lanvavex.sumo.app.contents.launch.tasks;

import android.content.Context;

import app.callbacks.LifecycleActivity;

import app.net.UserAgentProvider;

public final class LoadUserAgentTask extends LaunchTask {
    public final Context context;

    public LoadUserAgentTask(final LifecycleActivity context) {
        super("LoadUserAgent");
        this.context = context;
    }

    @Override
    public final t9.a_2 createTask() {
        UserAgentProvider provider = new UserAgentProvider(context);
        t2.b_2 load = new t2.b_2(provider, 18);
        // The load uses the reverse scheduler pairing from TorikumiDaysFragment: n gets v9.a_2.a()
        // and j gets ib.a_2.b.
        ia.o_2 loading = new ia.b_2<>(load).n(v9.a_2.a()).j(ib.a_2.b);
        c3.k_2 onLoaded = new c3.k_2(provider, 21);
        ia.g_2 withResult = new ia.g_2<>(loading, onLoaded);
        return new da.f_2<>(withResult);
    }
}
