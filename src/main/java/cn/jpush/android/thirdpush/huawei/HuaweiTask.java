/*
 * Wraps a background push job so an exception escaping execute on the running thread is passed to
 * JThirdPlatFormInterface.onEvent and logged with threadName; subclasses such as TokenTask supply
 * execute.
 */
package cn.jpush.android.thirdpush.huawei;

import cn.jpush.android.api.JThirdPlatFormInterface;
import cn.jpush.android.helper.Logger;

public abstract class HuaweiTask implements Runnable{
    public String threadName;
    @Override
    public void run() {
        // The handler is set only around execute, then cleared to null.
        Thread.currentThread().setUncaughtExceptionHandler(this.exceptionHandler);
        execute();
        Thread.currentThread().setUncaughtExceptionHandler(null);
    }

    private Thread.UncaughtExceptionHandler exceptionHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            JThirdPlatFormInterface.onEvent(thread, ex);
            Logger.e("JHWRunnable", "name: " + threadName + ", thread id:" + (thread != null ? thread.getName() : "") + "-" + (thread != null ? thread.getId() : "") + "" + ex);
        }
    };
    public abstract void execute();

}
