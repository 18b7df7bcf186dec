package com.BelviZo.Sdk.Mgmt;

/**
 * Selects which deposited messages a listener channel receives; solicited messages carry a
 * non-empty solicited ID.
 */
public enum MgmtChannelFilterType {
    /**
     * Receive all incoming messages without filtering.
     */
    ALL_MSGS,

    /**
     * Receive solicited messages (both mine and those requested by other applications).
     */
    ANY_SOLICITED_MSGS_ONLY,

    /**
     * Receive unsolicited messages only.
     */
    UNSOLICITED_MSGS_ONLY,

    /**
     * Receive only solicited messages requested by this application.
     */
    MY_SOLICITED_MSGS_ONLY,

    /**
     * Receive unsolicited messages or solicited messages requested by this application.
     */
    MY_SOLICITED_AND_UNSOLICITED_MSGS
}
