/*
 * JPA entity whose id the tests set by hand, plus a text body.
 */
package com.fenrilio.brew.db.jpa;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class Note {
	@Id
	public long id;
	public String body;
}
