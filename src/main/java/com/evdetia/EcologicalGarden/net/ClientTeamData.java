/*
 * Caches team funds on the client in one static field, zero until setTeamFunds is called.
 */
package com.evdetia.EcologicalGarden.net;

/**
 * 客户端团队数据存储类
 * 用于在客户端缓存团队相关信息
 */
public class ClientTeamData {
    private static double teamFunds = 0.0;

    public static double getTeamFunds() {
        return teamFunds;
    }

    public static void setTeamFunds(double funds) {
        teamFunds = funds;
    }
}
