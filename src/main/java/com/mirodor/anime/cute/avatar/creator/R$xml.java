/*
 * Holds the Android XML resource IDs named backup_rules, data_extraction_rules, file_paths and
 * network_security_config.
 */
package com.mirodor.anime.cute.avatar.creator;

public final class R$xml {
    public static int backup_rules = 2132148225;
    public static int data_extraction_rules = 2132148226;
    public static int file_paths = 2132148227;
    public static int network_security_config = 2132148233;
}
