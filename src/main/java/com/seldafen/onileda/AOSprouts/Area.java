/*
 * Keeps one region's bookkeeping as text chains: the points that belong to it, the points inside
 * its perimeter, and the codes of the regions inside and outside it. It also holds perimeter lines
 * and points, which callers supply whole. Each number chain grows by appending a token made of a
 * space, the number padded to two digits and a comma, so 4 becomes " 04,". Removal deletes the
 * matching token text.
 */
package com.seldafen.onileda.AOSprouts;

import java.text.DecimalFormat;

public class Area {
    
    /**
     * Pads to at least two digits, so 7 formats as "07" and 12 as "12".
     */
    final DecimalFormat formato2digitos                     = new DecimalFormat("00");
    
    /**
     * Both perimeter strings are replaced whole through their setters; nothing here builds or
     * parses them.
     */
    String linhasDoPerimetro                                = "";
    String pontosDoPerimetro                                = "";
    String pontosPertencentesAArea                          = "";
    String pontosDentroDoPerimetroDaArea                    = "";
    String cadeiaDeAreasInternas                            = "";
    String cadeiaDeAreasExternas                            = "";
    
    /**
     * No duplicate check: adding 3 twice yields " 03, 03,".
     */
    public void adicionaAreaExterna(int valorADicionar){
        cadeiaDeAreasExternas                               = cadeiaDeAreasExternas + " " + formato2digitos.format(valorADicionar) + ","; 
    }
    public void retirarAreaExterna(int valorARetirar){
        // String.replace drops every matching token, so a code added twice goes in one call; an
        // absent code leaves the chain unchanged.
        String valor_numerico =                                 " " + formato2digitos.format(valorARetirar) +",";
        cadeiaDeAreasExternas                               = cadeiaDeAreasExternas.replace(valor_numerico,"");
    }
    public void adicionaAreaInterna(int valorADicionar){
        cadeiaDeAreasInternas                               = cadeiaDeAreasInternas + " " + formato2digitos.format(valorADicionar) + ","; 
    }
    public void adicionarPontoAArea(int valorADicionar){
        
        String valor_numerico = formato2digitos.format(valorADicionar);
        
        // The test looks for the bare padded digits, so once " 03," is stored a second 3 is not
        // appended.
        if (!pontosPertencentesAArea.contains(valor_numerico))
            pontosPertencentesAArea                              += " "+formato2digitos.format(valorADicionar)+",";
    }
    public void retirarPontoDaArea(int valorARetirar){
        String valor_numerico =                                 " " + formato2digitos.format(valorARetirar) +",";
        pontosPertencentesAArea                             = pontosPertencentesAArea.replace(valor_numerico,"");
    }
    
    public void adicionaPontoDentroDoPerimetroDaArea(int valorADicionar){
        pontosDentroDoPerimetroDaArea                       = pontosDentroDoPerimetroDaArea + " " + formato2digitos.format(valorADicionar) + ",";
    }
    public String getCadeiaDeAreasExternas(){
        return cadeiaDeAreasExternas;
    }
    public String getCadeiaDeAreasInternas(){
        return cadeiaDeAreasInternas;
    }
    public String getLinhasDoPerimetro(){
        return linhasDoPerimetro;
    }
    public String getPontosDentroDoPerimetroDaArea(){
        return pontosDentroDoPerimetroDaArea;
    }

    
    public String getPontosDoPerimetro(){
        return pontosDoPerimetro;
    }
    public String getPontosPertencentesAArea(){
        return pontosPertencentesAArea;
    }
    public void limparPontosDaArea(){
        pontosPertencentesAArea                             = "";
    }
    public void limparPontosDentroDoPerimetroDaArea(){
        pontosDentroDoPerimetroDaArea                       = "";
    }
    
    /**
     * The two limpar methods each clear one chain; this one empties all six strings.
     */
    public void reiniciaArea(){
        linhasDoPerimetro                                   = "" ;
        pontosDoPerimetro                                   = "" ;
        pontosPertencentesAArea                             = "";
        pontosDentroDoPerimetroDaArea                       = "";
        cadeiaDeAreasInternas                               = "";
        cadeiaDeAreasExternas                               = "";
    }
    public void setLinhasDoPerimetro(String valor){
        linhasDoPerimetro                                   = valor;
    }

    public void setPontosDoPerimetro(String valor){
        pontosDoPerimetro                                   = valor;
    }
}
