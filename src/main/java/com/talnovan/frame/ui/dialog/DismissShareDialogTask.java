/*
 * Delayed job from ShareDialog that closes its loading dialog, swallowing any exception dismiss
 * throws.
 */
package com.talnovan.frame.ui.dialog;

class DismissShareDialogTask implements Runnable {
    
    final ShareDialog shareDialog;

    DismissShareDialogTask(ShareDialog shareDialog) {
       this.shareDialog = shareDialog;
    }

    @Override
    public void run() {
      try{
          if(shareDialog.loadingDialog!=null){
              shareDialog.loadingDialog.dismiss();
          }
      }catch(Exception e){}
    }
}
