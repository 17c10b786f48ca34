/* Stand-in for the parasite mod's settings: the evolution points at which each phase begins. */
package com.dhanantry.scapeandrunparasites.util.config;

public class SRPConfigSystems {

    public static int phaseKillsOne = 100;
    public static int phaseKillsTwo = 300;
    public static int phaseKillsThree = 600;
    public static int phaseKillsFour = 1000;
    public static int phaseKillsFive = 1500;
    public static int phaseKillsSix = 2100;
    public static int phaseKillsSeven = 2800;
    public static int phaseKillsEight = 3600;
    public static int phaseKillsNine = 4500;
    public static int phaseKillsTen = 5500;
}
