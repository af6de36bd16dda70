/*
 * Holds one quantity-discount tier and works out the discounted price from the original value.
 */
package br.daldatix.forca.beans;

/**
 * A quantity-discount tier: from De to Ate units the price takes Desc percent off.
 */
public class BeanDescQtde extends JBaseBean {
	private int de;
	private int ate;
	private float desc;
	/**
	 * Written here and read only through getVlr.
	 */
	private float vlr_original;

	public int getDe() {
		return de;
	}

	public void setDe(int de) {
		this.de = de;
	}

	public int getAte() {
		return ate;
	}

	public void setAte(int ate) {
		this.ate = ate;
	}

	public float getDesc() {
		return desc;
	}

	public void setDesc(float desc) {
		this.desc = desc;
	}

	public void setVlr_original(float vlr_original) {
		this.vlr_original = vlr_original;
	}

	public float getVlr() {
		// Example: an original of 20.00 with desc 15 gives 20 × 85 / 100 = 17.00; the result is 0
		// if setVlr_original was never called.
		return vlr_original * (100 - desc) / 100;
	}

	@Override
	public String getDescricao() {
		// This range text replaces the base description.
		return "De " + de + " até " + ate;
	}
}
