/*
 * Abstract channel proxy whose constructor registers the newest instance as the static one
 * returned by Instance().
 */
package com.zs.sdk.channel;

public abstract class IChannelProxy {

    protected static IChannelProxy sInstance;

    public static IChannelProxy Instance(){
        return sInstance;
    }


    public IChannelProxy(){
        sInstance = this;
    }

    public abstract void login();


    public class LoginInfo{
        public String identityId;
        public String channel;
    }

}
