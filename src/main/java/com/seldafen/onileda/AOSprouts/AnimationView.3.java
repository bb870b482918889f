package com.seldafen.onileda.AOSprouts;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

public class AnimationView extends View {

    /**
     * These fields are static, so they are shared by every AnimationView instance.
     */
    static int raioPonto;
    static int numPontosActuais=3;
    static final Ponto[] ponto =new Ponto[41];
    static int raioDeInfluenciaDoPonto;
    private Context cnt;
    static int modoActivo=0;
    /**
     * One entry per player; 0 and any other value select the human and android columns in
     * desenhaConfiguracoes_jogadores.
     */
    static final int[] tipoDeJogador = {1,0};
    static boolean jogadaAndroid = false;
    boolean movimentoDeColocacaoDePontoValido=true;
    int pixelToqueX,pixelToqueY;
    int pontoDeBloqueioDeMovimento=-1;
    boolean linhasColoridas=true;
    private int pontoPartidaJogadaAndroid =-1;
    private int pontoChegadaJogadaAndroid =-1;
    private boolean desenhaPonteiro =false;
    private int pontoAlertaX =0,pontoAlertaY =0,tipoAlerta=-1;
    boolean jogoTerminado =false;
    private int pontoPartida=-1;
    private int pontoChegada=-1;
    private int largEcr;
    double decliveDePartidaDaJogadaAndroid,decliveDeChegadaDaJogadaAndroid;
    int altPonteiro =3;

    final Point coordenadasDeAlteraPosicaoDePontosIniciais= new Point(0, 0);
    final Point coordenadasDealteraJogadores= new Point(0, 0);
    final Point coordenadasDeAlteraCores= new Point(0, 0);

    public static final Paint paintConfiguracoesRectangulo = new Paint();
    public static final Paint paintPonteiro = new Paint();
    public static final Paint paintPonteiroCirculo = new Paint();

    private final Paint paintYe2= new Paint();
    private final Paint paintSegmentosDaJogadaAndroid = new Paint();

    public static final Paint paintPontoPartida = new Paint();
    public static final Paint paintPontoChegada = new Paint();
    public static final Paint paintPontosDaJogadaAndroid = new Paint();
    public static final Paint paintPontoAlerta= new Paint();
    public static final Paint paintTextoAlerta= new Paint();
    public static final Paint paintCorFundo = new Paint();
    public static final Paint paintWhi =new Paint();
    public static final Paint paintYe =new Paint();
    public static final Paint paintRed =new Paint();

    private void desenhaConfiguracoes_jogadores(Canvas canvas){

        int x0=coordenadasDealteraJogadores.x,
                y0=coordenadasDealteraJogadores.y;

        canvas.drawText(getContext().getString(R.string.jogadores),x0,y0-raioPonto,paintTextoAlerta);
        canvas.drawRect(x0,y0,x0+raioPonto*36,y0+raioPonto*8,paintConfiguracoesRectangulo);
        canvas.drawText(getContext().getString(R.string.jogador1),x0+raioPonto/3F,y0+(raioPonto*17)/6F,paintTextoAlerta);
        canvas.drawText(getContext().getString(R.string.humano),x0+raioPonto*14,y0+(raioPonto*17)/6F,paintTextoAlerta);
        canvas.drawText(getContext().getString(R.string.android),x0+raioPonto*28,y0+(raioPonto*17)/6F,paintTextoAlerta);
        desenhaBitmap(canvas,x0+raioPonto*12,y0+(raioPonto*11)/6,(raioPonto*3)/2,ContextCompat.getDrawable(cnt, R.drawable.jog1));
        desenhaBitmap(canvas,-raioPonto*2/3 + x0+raioPonto*26,y0+(raioPonto*11)/6,((raioPonto*3)/2)-(raioPonto/5),ContextCompat.getDrawable(cnt, R.drawable.android));
        canvas.drawText(getContext().getString(R.string.jogador2),x0+raioPonto/3F,y0+(raioPonto*41)/6F,paintTextoAlerta);
        canvas.drawText(getContext().getString(R.string.humano),x0+raioPonto*14,y0+(raioPonto*41)/6F,paintTextoAlerta);
        canvas.drawText(getContext().getString(R.string.android),x0+raioPonto*28,y0+(raioPonto*41)/6F,paintTextoAlerta);
        desenhaBitmap(canvas,-raioPonto*2/3 + x0+raioPonto*26,y0+(raioPonto*36)/6,((raioPonto*3)/2)-(raioPonto/5),ContextCompat.getDrawable(cnt, R.drawable.android));
        desenhaBitmap(canvas,x0+raioPonto*12,y0+(raioPonto*36)/6,(raioPonto*3)/2,ContextCompat.getDrawable(cnt, R.drawable.jog2));

        // A value of 0 highlights the human column; any other value highlights the android column.
        if (tipoDeJogador[0]==0){
            canvas.drawRect(x0+(raioPonto*21)/2F,y0+raioPonto/2F,x0+(raioPonto*27)/2F,y0+(raioPonto*7)/2F,paintYe2);

        }else {
            canvas.drawRect(x0+raioPonto*24-raioPonto/6F,y0+raioPonto/2F,
                    x0+raioPonto*27+raioPonto/2F-(raioPonto*2)/3F,y0+(raioPonto*7)/2F,paintYe2);
        }
        if (tipoDeJogador[1]==0){
            canvas.drawRect(x0+(int)((raioPonto*21)/2F),y0+(raioPonto*9)/2F,x0+(raioPonto*27)/2F,y0+(raioPonto*15)/2F,paintYe2);

        }else {
            canvas.drawRect(x0+raioPonto*24-raioPonto/6F,y0+(raioPonto*9)/2,
                    x0+raioPonto*27-raioPonto/6,y0+(raioPonto*15)/2,paintYe2);
        }
    }


    private void desenhaConfiguracoes_posicoesDosPontosIniciais(Canvas canvas){

        int x0=coordenadasDeAlteraPosicaoDePontosIniciais.x,
                y0=coordenadasDeAlteraPosicaoDePontosIniciais.y;

        canvas.drawText(getContext().getString(R.string.posicao_pontos1),x0,y0-3*raioPonto,paintWhi);
        canvas.drawText(getContext().getString(R.string.posicao_pontos2),x0,y0-raioPonto,paintWhi);
        desenhaMiniTabuleiro(canvas,x0,y0,0);
    }

    private void desenhaConfiguracoes_cores(Canvas canvas){

        int x0=coordenadasDeAlteraCores.x,
                y0=coordenadasDeAlteraCores.y;

        canvas.drawText(getContext().getString(R.string.cores),x0,y0-raioPonto,paintWhi);

        desenhaMiniTabuleiro(canvas,x0,y0,1);
        // The yellow frame marks the chosen option: the coloured board when linhasColoridas is
        // true, the black one otherwise.
        if (linhasColoridas) {
            canvas.drawRect(x0+raioPonto/2,y0+raioPonto/2,
                    x0+raioPonto*9+raioPonto/2,y0+raioPonto*6-raioPonto/2,paintYe);
        }

        // The second mini board is placed from the screen width, so largEcr must be set before
        // drawing. For example, largEcr 1080 and raioPonto 20 give x0 = 540 - 40 + 200 = 700.
        x0=largEcr/2-raioPonto*2+raioPonto*10;
        desenhaMiniTabuleiro(canvas,x0,y0,2);
        if (!linhasColoridas) {
            canvas.drawRect(x0+raioPonto/2,y0+raioPonto/2,
                    x0+raioPonto*9+raioPonto/2,y0+raioPonto*6-raioPonto/2,paintYe);
        }
    }

    public void desenhaMiniTabuleiro(Canvas canvas,int x0,int y0,int cores){
        // For example, a raioPonto of 20 gives mini-board dots of radius 6.
        int raioPonteiro =raioPonto*3/10;
        canvas.drawRect(x0,y0,x0+raioPonto*10,y0+raioPonto*6,paintConfiguracoesRectangulo);
        canvas.drawRect(x0+raioPonto,y0+raioPonto,x0+raioPonto*9,y0+raioPonto*5,paintCorFundo);
        canvas.drawCircle(x0+raioPonto+raioPonto*3,y0+raioPonto*2,raioPonteiro,paintWhi);
        canvas.drawCircle(x0+raioPonto+raioPonto*6,y0+raioPonto*3,raioPonteiro,paintWhi);
        canvas.drawCircle(x0+raioPonto+raioPonto*7,y0+raioPonto*4,raioPonteiro,paintWhi);
        canvas.drawCircle(x0+raioPonto+raioPonto*2,y0+raioPonto*3,raioPonteiro,paintWhi);
        canvas.drawCircle(x0+raioPonto+raioPonto   ,y0+raioPonto*2,raioPonteiro,paintWhi);

        // With cores 0 only the five base points are drawn. Values 1 and 2 add two more points and
        // two joined paths, in red and blue for 1 and black for 2.
        if (cores>0){
            Paint pp1 = new Paint();
            Paint pp2 = new Paint();
            // The +1 keeps the lines at least 1 px wide when raioPonto is under 5.
            pp1.setStrokeWidth(raioPonto/5+1);
            pp2.setStrokeWidth(raioPonto/5+1);
            if (cores==1){
                pp1.setColor(Color.RED);
                pp2.setColor(Color.BLUE);
            }else{
                pp1.setColor(Color.BLACK);
                pp2.setColor(Color.BLACK);
            }


            canvas.drawCircle(x0+raioPonto+raioPonto*9/2,y0+raioPonto*2,raioPonteiro,paintWhi);
            canvas.drawLine(x0+raioPonto+raioPonto*3,y0+raioPonto*2,x0+raioPonto+raioPonto*9/2,y0+raioPonto*2,pp1);
            canvas.drawLine(x0+raioPonto+raioPonto*9/2,y0+raioPonto*2,x0+raioPonto+raioPonto*6,y0+raioPonto*3,pp1);

            canvas.drawCircle(x0+raioPonto+raioPonto*4,y0+raioPonto*4,raioPonteiro,paintWhi);
            canvas.drawLine(x0+raioPonto+raioPonto*6,y0+raioPonto*3,x0+raioPonto+raioPonto*4,y0+raioPonto*4,pp2);
            canvas.drawLine(x0+raioPonto+raioPonto*4,y0+raioPonto*4,x0+raioPonto+raioPonto*2,y0+raioPonto*3,pp2);
        }
    }

    /**
     * The drawable fills a square of side 2*raio centred on (x, y).
     */
    public void desenhaBitmap(Canvas canvas,int x, int y, int raio, Drawable drawable) {

        drawable.setBounds(x-raio,y-raio,x+raio,y+raio);
        drawable.draw(canvas);

    }

    private void desenhaPontos(Canvas canvas) {

        // Only the first numPontosActuais entries are drawn. These must be non-null, and the count
        // can never exceed the array size of 41.
        for (int i=0;i<numPontosActuais;i++)
            canvas.drawCircle(ponto[i].getCentroX(), ponto[i].getCentroY(), ponto[i].getRaio(),ponto[i].getCorPonto());

        // While this holds, both android move indices must be valid entries of ponto; their
        // initial -1 would throw here.
        if (jogadaAndroid && !jogoTerminado && modoActivo==0) {

            canvas.drawCircle(ponto[pontoPartidaJogadaAndroid].getCentroX(),
                    ponto[pontoPartidaJogadaAndroid].getCentroY(), raioPonto, paintPontosDaJogadaAndroid);

            canvas.drawCircle(ponto[pontoChegadaJogadaAndroid].getCentroX(),
                    ponto[pontoChegadaJogadaAndroid].getCentroY(), raioPonto, paintPontosDaJogadaAndroid);

            if (!jogoTerminado) {

                int xPartida=ponto[pontoPartidaJogadaAndroid].getCentroX();
                int yPartida=ponto[pontoPartidaJogadaAndroid].getCentroY();
                int xChegada=ponto[pontoChegadaJogadaAndroid].getCentroX();
                int yChegada=ponto[pontoChegadaJogadaAndroid].getCentroY();

                // The angle is measured clockwise from straight up, so x uses sin and y uses minus
                // cos, because screen y grows downward. raioPonto*3/2 is integer division before
                // the multiply: a raioPonto of 5 gives a 7 px segment, not 7.5.
                canvas.drawLine(ponto[pontoPartidaJogadaAndroid].getCentroX(),
                        ponto[pontoPartidaJogadaAndroid].getCentroY(),
                        (int)(xPartida+raioPonto *3/2*Math.sin(decliveDePartidaDaJogadaAndroid)),
                        (int)(yPartida-raioPonto *3/2*Math.cos(decliveDePartidaDaJogadaAndroid)),
                        paintSegmentosDaJogadaAndroid);

                canvas.drawLine(ponto[pontoChegadaJogadaAndroid].getCentroX(),
                        ponto[pontoChegadaJogadaAndroid].getCentroY(),
                        (int)(xChegada+raioPonto *3/2*Math.sin(decliveDeChegadaDaJogadaAndroid)),
                        (int)(yChegada-raioPonto *3/2*Math.cos(decliveDeChegadaDaJogadaAndroid)),
                        paintSegmentosDaJogadaAndroid);
            }
        }

        // The alert position is in pixels, not a point index.
        if (tipoAlerta >= 0) {
            canvas.drawCircle(pontoAlertaX, pontoAlertaY, raioPonto, paintPontoAlerta);
        }

        // A value of -1 means no point is selected.
        if (pontoPartida >= 0) {
            canvas.drawCircle(ponto[pontoPartida].getCentroX(), ponto[pontoPartida].getCentroY(), raioPonto, paintPontoPartida);
        }


        if (pontoChegada >= 0) {
            canvas.drawCircle(ponto[pontoChegada].getCentroX(), ponto[pontoChegada].getCentroY(), raioPonto, paintPontoChegada);
            // A move that starts and ends on the same point is drawn as the arrival circle with
            // its left half repainted in the start colour, so both colours show on one point. This
            // must come after the arrival circle to sit on top.
            if (pontoPartida >= 0 && pontoChegada == pontoPartida) {
                float xC = ponto[pontoPartida].getCentroX() * 1f;
                float yC = ponto[pontoPartida].getCentroY() * 1f;
                desenhaSemiCirculo(canvas, xC, yC);
            }
        }

        // The pointer is drawn only in mode 3. It is an arrow of three lines; with altPonteiro 30,
        // the side strokes end 6 px sideways and 10 px down.
        if (desenhaPonteiro && modoActivo == 3) {

            canvas.drawCircle(pixelToqueX, pixelToqueY, raioPonto / 3, paintPonteiroCirculo);

            canvas.drawLine(pixelToqueX,pixelToqueY,pixelToqueX,pixelToqueY+ altPonteiro,paintPonteiro);
            canvas.drawLine(pixelToqueX,pixelToqueY,pixelToqueX+altPonteiro *2/10,pixelToqueY+(altPonteiro)/3,paintPonteiro);
            canvas.drawLine(pixelToqueX,pixelToqueY,pixelToqueX-altPonteiro *2/10,pixelToqueY+(altPonteiro)/3,paintPonteiro);

            if (!movimentoDeColocacaoDePontoValido) {

                // Whenever the flag is false, pontoDeBloqueioDeMovimento must index an existing
                // point. The circle is drawn at twice the influence radius.
                canvas.drawCircle(ponto[pontoDeBloqueioDeMovimento].getCentroX(),
                        ponto[pontoDeBloqueioDeMovimento].getCentroY(), raioDeInfluenciaDoPonto*2,paintRed);

                // Resetting the flag here means the red blocking circle shows for one frame only,
                // and reappears only if the flag is set false again before the next draw.
                movimentoDeColocacaoDePontoValido=true;
            }
        }
    }

    public void desenhaSemiCirculo(Canvas canvas,Float xC, float yC) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Start 90 and sweep 180 run from the bottom through the left to the top. useCenter
            // true fills this as a half disc, matching the left-side path below.
            canvas.drawArc(xC - raioPonto, yC - raioPonto, xC + raioPonto, yC + raioPonto, 90, 180, true, paintPontoPartida);

        }else {

            // drawArc with coordinates is unavailable before API 21, so approximate the half circle
            Path path = new Path();
            path.moveTo(xC, yC - raioPonto);
            // The offsets roughly trace points every 15 degrees around the left half of the
            // circle, as fractions of the radius.
            path.lineTo(xC - raioPonto * 0.28f, yC - raioPonto * 0.98f);
            path.lineTo(xC - raioPonto * 0.50f, yC - raioPonto * 0.82f);
            path.lineTo(xC - raioPonto * 0.69f, yC - raioPonto * 0.69f);
            path.lineTo(xC - raioPonto * 0.82f, yC - raioPonto * 0.50f);
            path.lineTo(xC - raioPonto * 0.98f, yC - raioPonto * 0.28f);
            path.lineTo(xC - raioPonto, yC);
            path.lineTo(xC - raioPonto * 0.98f, yC + raioPonto * 0.28f);
            path.lineTo(xC - raioPonto * 0.82f, yC + raioPonto * 0.50f);
            path.lineTo(xC - raioPonto * 0.69f, yC + raioPonto * 0.69f);
            path.lineTo(xC - raioPonto * 0.50f, yC + raioPonto * 0.82f);
            path.lineTo(xC - raioPonto * 0.28f, yC + raioPonto * 0.98f);
            path.lineTo(xC, yC + raioPonto);
            path.close();
            canvas.drawPath(path,paintPontoPartida);

        }
    }
}
