package nom.amixuse.huiying.mvp;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.BindList;

public interface BindingMvp {
    interface view {
        //成功后
        void bindStateResult(BindList bindList);

        //错误
        void onError();

        //完成
        void onComplete();

        //绑定qq或微信
        void bindQQOrWeChatResult(BaseEntity baseEntity);

        //解绑
        void unBindResult(BaseEntity baseEntity);
    }

    /**
     * type is a String in both bind and unBind. Unbinding needs the openId but no unionId.
     */
    interface presenter {
        //获取绑定信息
        void getBindState();

        //绑定QQ或微信
        void bindQQOrWeChat(String openId, String type, String unionId);

        //解绑
        void unBind(String openId, String type);
    }
}
