package com.evtetec.wdpro.service.model.fnf;

/**
 * The access a friend has, read from and sent back as the server's accessClassificationCode;
 * the code names none of its values.
 */
public enum AccessClassificationType {
}
