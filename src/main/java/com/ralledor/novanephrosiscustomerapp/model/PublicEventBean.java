/*
 * Pairs an event key with an optional value; the one-argument constructor leaves eventValue null.
 */
package com.ralledor.novanephrosiscustomerapp.model;

public class PublicEventBean {
  public String eventKey;

  public String eventValue;

  public PublicEventBean(String key,String value){this.eventKey = key;eventValue=value;}

  public PublicEventBean(String key){this.eventKey = key;}
}
