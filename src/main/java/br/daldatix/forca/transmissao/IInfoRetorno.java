package br.daldatix.forca.transmissao;

/** What a reply record says; T is the status type of its record. */
public interface IInfoRetorno<T> {
	T getStatus();
}
