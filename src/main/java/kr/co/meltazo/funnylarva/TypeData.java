/*
 * Holds a type code and two integers, all set once in the constructor.
 */
package kr.co.meltazo.funnylarva;

public class TypeData {
	public int type;
	public int data1;
	public int data2;
	
	public TypeData(int parm_type, int parm_data1, int parm_data2){
		type = parm_type;
		data1 = parm_data1;
		data2 = parm_data2;
	}
}
