/*
 * Keeps one process-wide instance and posts runnables to the main thread through a handler built
 * on first use. Both are made with double-checked locking: an unlocked read skips the lock once
 * the value is set, and a second check under the lock stops two threads from each building one.
 */
package app.threading;

import android.os.Looper;

/**
 * 重い処理実行用のクラス.
 * アプリケーション全体で使用されるアプリケーションスコープの処理を記載する.
 *
 */
public final class AppExecutors extends androidx.activity.result.b_2 {
    public volatile static AppExecutors instance = null;  // シングルトン
    public static final SwitchingExecutor MAIN_EXECUTOR = new SwitchingExecutor(0);

    public final ExecutorHolder poster = new ExecutorHolder();

    /**
     * インスタンスを取得.
     *
     * @return インスタンス
     */
    public static AppExecutors getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (AppExecutors.class) {
            // instance is volatile, so threads reading it outside the lock see a fully constructed
            // object.
            if (instance == null) {
                instance = new AppExecutors();
            }
        }
        return instance;
    }

    /**
     * メインスレッドにタスクを追加.
     *
     * @param runnable メインスレッドでの実行時処理
     */
    public final void postToMainThread(Runnable runnable) {
        ExecutorHolder holder = this.poster;
        if (holder.handler == null) {
            synchronized (holder.lock) {
                if (holder.handler == null) {
                    holder.handler = ExecutorHolder.createHandler(Looper.getMainLooper());
                }
            }
        }
        holder.handler.post(runnable);
    }
}
