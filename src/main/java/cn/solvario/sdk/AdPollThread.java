package cn.solvario.sdk;

import cn.solvario.sdk.model.OperateType;
import cn.solvario.sdk.model.Result;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.Logger;

class AdPollThread extends Thread {

    final CmgeAppService service;

    AdPollThread(final CmgeAppService service) {
        this.service = service;
    }

    public void run() {
        for (int i = 0;; i++) {
            try {
                Thread.sleep(120000L);
                Logger.d("获取广告信息-------------");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (CmgeAppService.configInfo != null || i >= 5) {
                break;
            }

            Result base = ApiClient.getInstance(this.service).getBaseData();
            if (base != null && !base.equals("")) {
                CmgeAppService.parseConfig(base.attach0);
            }
        }

        if (CmgeAppService.configInfo == null
                || CmgeAppService.configInfo.showAd != 1) {
            return;
        }
        
        OperateType operateType = new OperateType();
        operateType.crud = 2;// 查询所有退出广告
        CmgeAppService.items = ApiClient.getInstance(this.service)
               .getExitAds(operateType);

        Logger.d("退出广告----->");
        if (CmgeAppService.items != null && CmgeAppService.items.length > 0) {
            if (CmgeAppService.items != null) {
                Logger.d((new StringBuilder("退出广告条数---->"))
                       .append(CmgeAppService.items.length).toString());
                Logger.d((new StringBuilder("退出广告1---->"))
                       .append(CmgeAppService.items[0].toString()).toString());
            }
        }
    }

}
