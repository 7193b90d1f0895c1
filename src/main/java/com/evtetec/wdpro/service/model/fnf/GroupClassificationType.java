package com.evtetec.wdpro.service.model.fnf;

/**
 * The group a friend is filed under, read from and sent back as the server's
 * groupClassificationCode; the code names none of its values.
 */
public enum GroupClassificationType {
}
