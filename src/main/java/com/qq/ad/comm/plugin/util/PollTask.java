/*
 * Logs the current thread's name, then runs ThreadController.runOnce() with the running flag set
 * to true during the call.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.HexDecryptUtils;

public final class PollTask implements Runnable {

    @Override
    public void run() {
        LogUtil.log(HexDecryptUtils.decrypt(new byte[]{},184), Thread.currentThread().getName());
        ThreadController.setRunning(true);
        ThreadController.runOnce();
        ThreadController.setRunning(false);
    }
}
