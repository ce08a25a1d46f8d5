package com.talnovan.frame.ui.dialog;

class DismissShareDialogTask implements Runnable {
    
    final ShareDialog shareDialog;

    DismissShareDialogTask(ShareDialog paramShareDialog) {
       this.shareDialog = paramShareDialog;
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
