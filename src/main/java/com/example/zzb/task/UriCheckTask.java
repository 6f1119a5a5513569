package com.example.zzb.task;

import com.example.zzb.net.HttpTask;

/**
 * Reports a visited page to the server; the answer is not used.
 */
public class UriCheckTask extends HttpTask {
}
