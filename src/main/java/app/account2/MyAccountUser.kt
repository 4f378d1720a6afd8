/*
 * Holds one account's profile as read from the user data source, with equality, hashing and
 * printing written by hand over all twelve constructor properties. brand, email, firstName and
 * lastName are mutable, so equals and hashCode change when they are set, and an instance must not
 * be mutated while it is a key in a hash-based collection.
 */
package app.account2

import org.threeten.bp.LocalDate

class MyAccountUser(
		var brand: String,
		val createDateTime: String?,
		val currency: String,
		val dateOfBirth: LocalDate?,
		var email: String,
		var firstName: String,
		val id: String,
		val language: String,
		var lastName: String?,
		val lastOnline: String?,
		val modificationDateTime: String?,
		val phone: String?
) {
	/**
	 * With firstName "Ana", a null lastName gives "Ana" and lastName "Lee" gives "Ana Lee"; an
	 * empty lastName still adds the space, giving "Ana ".
	 */
	val fullName: String
		get() {
			if(this.lastName == null) return firstName
			return "$firstName ${this.lastName}"
		}

	/**
	 * Compares the twelve constructor properties one by one; fullName is derived from them, so it
	 * is not compared separately.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is MyAccountUser) return false

		if (brand != other.brand) return false
		if (createDateTime != other.createDateTime) return false
		if (currency != other.currency) return false
		if (dateOfBirth != other.dateOfBirth) return false
		if (email != other.email) return false
		if (firstName != other.firstName) return false
		if (id != other.id) return false
		if (language != other.language) return false
		if (lastName != other.lastName) return false
		if (lastOnline != other.lastOnline) return false
		if (modificationDateTime != other.modificationDateTime) return false
		if (phone != other.phone) return false
		return true
	}

	/**
	 * Folds the same twelve properties in the same order with multiplier 31, counting null as 0,
	 * so objects that equals calls equal always hash alike.
	 */
	override fun hashCode(): Int {
		var result = brand.hashCode()
		result = 31 * result + (createDateTime?.hashCode() ?: 0)
		result = 31 * result + currency.hashCode()
		result = 31 * result + (dateOfBirth?.hashCode() ?: 0)
		result = 31 * result + email.hashCode()
		result = 31 * result + firstName.hashCode()
		result = 31 * result + id.hashCode()
		result = 31 * result + language.hashCode()
		result = 31 * result + (lastName?.hashCode() ?: 0)
		result = 31 * result + (lastOnline?.hashCode() ?: 0)
		result = 31 * result + (modificationDateTime?.hashCode() ?: 0)
		result = 31 * result + (phone?.hashCode() ?: 0)
		return result
	}

	/**
	 * Prints every property, including email, phone and date of birth, so logging an instance
	 * writes those values out.
	 */
	override fun toString(): String {
		return "MyAccountUser(brand=$brand, createDateTime=$createDateTime, currency=$currency," +
				" dateOfBirth=$dateOfBirth, email=$email, firstName=$firstName, id=$id, language=$language, lastName=$lastName, lastOnline=$lastOnline, " +
				"modificationDateTime=$modificationDateTime, phone=$phone)"
	}
}
