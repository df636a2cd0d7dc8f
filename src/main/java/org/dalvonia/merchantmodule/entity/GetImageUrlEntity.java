package org.dalvonia.merchantmodule.entity;

/** Result of an image upload; the screens only create it and read nothing from it. */
public class GetImageUrlEntity {
}
