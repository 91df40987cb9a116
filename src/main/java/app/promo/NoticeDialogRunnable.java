/*
 * Shows the download dialog for a finished NoticeTask, using the message and package it parsed.
 */
package app.promo;

class NoticeDialogRunnable implements Runnable {

    NoticeTask task;

    NoticeDialogRunnable(final NoticeTask task) {
       this.task = task;
    }

    @Override
    public void run() {
        task.manager.showDownloadDialog(task.activity, task.message, task.packageName);
    }
}
