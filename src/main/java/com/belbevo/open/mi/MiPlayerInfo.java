/*
 * Holds the player's zone and role as six strings, each empty until reset fills it.
 */
package com.belbevo.open.mi;

/**
 * The player's role in the game, as the last enter gave it.
 */
public class MiPlayerInfo {
    public String zoneId = "";
    public String zoneName = "";
    public String roleId = "";
    public String roleName = "";
    public String roleLevel = "";
    public String roleVipLevel = "";

    /**
     * Overwrites all six fields at once, so a caller must pass every value, even unchanged ones.
     */
    public void reset(String zoneId, String zoneName, String roleId, String roleName, String roleLevel, String roleVipLevel) {
        this.zoneId = zoneId;
        this.zoneName = zoneName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.roleVipLevel = roleVipLevel;
    }
}
