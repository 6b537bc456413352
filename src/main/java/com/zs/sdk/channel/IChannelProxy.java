package com.zs.sdk.channel;

public abstract class IChannelProxy {

    protected static IChannelProxy sIntance;

    public static IChannelProxy Instance(){
        return sIntance;
    }


    public IChannelProxy(){
        sIntance = this;
    }

    public abstract void login();


    public class LoginInfo{
        public String identityId;
        public String channel;
    }

}
