/*
 * Sends data either without waiting or while waiting up to a given number of seconds for a reply.
 */
package com.BelviZo.Sdk.Mgmt;

public interface IMgmtComm<T> {
    void Send(T data);

    T SendAndWaitForResponse(T data, int maxWaitTimeInSeconds);
}
