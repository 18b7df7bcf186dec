/*
 * Obtains the management comm for a link through the shared JsonCommController and returns its
 * registry of MgmtMsg listener channels, so callers can register channels without a Messenger.
 */
package com.BelviZo.Sdk.Mgmt;

import com.BelviZo.Sdk.Comm.IComm;
import com.BelviZo.Sdk.Json.JsonComm;
import com.BelviZo.Sdk.Json.JsonCommController;

public class Listener {
    public static IMgmtMsgListenerChannels<MgmtMsg> ListenerChannelsConnectorGet(IComm commToPtr) {
        JsonCommController mgmtCtrlr = JsonCommController.Instance();
        JsonComm mgmtComm = mgmtCtrlr.CreateMgmtComm(commToPtr);
        return mgmtComm.ChannelListenerMgmtMsg();
    }
}
