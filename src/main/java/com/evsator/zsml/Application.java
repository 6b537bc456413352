/*
 * Application entry class that inherits all behaviour from the channel SDK's ChannelApplication.
 */
package com.evsator.zsml;

import com.zs.sdk.channel.ttjh.ChannelApplication;

public class Application extends ChannelApplication{
}
