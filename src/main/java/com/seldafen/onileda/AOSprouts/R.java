package com.seldafen.onileda.AOSprouts;

public final class R {
  private R() {}

  public static final class color {
    public static final int colorAccent = 2131034157;

    public static final int colorPrimary = 2131034158;

    public static final int colorPrimaryDark = 2131034159;

    private color() {}
  }

  public static final class drawable {
    public static final int ajuda = 2131165303;

    public static final int android = 2131165304;

    public static final int configurar = 2131165315;

    public static final int ic_launcher_background = 2131165325;

    public static final int jog1 = 2131165334;

    public static final int jog2 = 2131165335;

    public static final int perigo = 2131165407;

    public static final int reiniciar = 2131165408;

    public static final int voltar_ao_jogo = 2131165412;

    private drawable() {}
  }

  public static final class layout {
    public static final int activity_main = 2131427356;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131558400;

    public static final int ic_launcher_foreground = 2131558401;

    public static final int ic_launcher_round = 2131558402;

    private mipmap() {}
  }

  public static final class string {
    public static final int ajudaL01 = 2131689499;

    public static final int ajudaL02 = 2131689500;

    public static final int ajudaL03 = 2131689501;

    public static final int alerta0 = 2131689502;

    public static final int alerta1 = 2131689503;

    public static final int alerta2 = 2131689504;

    public static final int alerta3 = 2131689505;

    public static final int alerta4 = 2131689506;

    public static final int alerta5 = 2131689507;

    public static final int alerta6 = 2131689508;

    public static final int alerta6f = 2131689509;

    public static final int alerta6i = 2131689510;

    public static final int altera_ponteiro = 2131689511;

    public static final int alterar_jogador = 2131689512;

    public static final int alterar_pontos = 2131689513;

    public static final int alterar_posicao_pontos = 2131689514;

    public static final int android = 2131689515;

    public static final int app_name = 2131689517;

    public static final int cancelar = 2131689525;

    public static final int canceleOJogo = 2131689526;

    public static final int confirmar = 2131689531;

    public static final int cores = 2131689532;

    public static final int fimJogo1 = 2131689538;

    public static final int fimJogo2 = 2131689539;

    public static final int fimJogoA = 2131689540;

    public static final int fimJogoB = 2131689541;

    public static final int fimJogoR = 2131689542;

    public static final int humano = 2131689544;

    public static final int jogadaEmAnalise = 2131689547;

    public static final int jogador1 = 2131689548;

    public static final int jogador2 = 2131689549;

    public static final int jogadores = 2131689550;

    public static final int linhas_serao_perdidas = 2131689551;

    public static final int opcao_reinicia_jogo = 2131689652;

    public static final int pontosiniciais = 2131689658;

    public static final int posicao_pontos1 = 2131689659;

    public static final int posicao_pontos2 = 2131689660;

    public static final int posicoes_iniciais_pontos = 2131689661;

    public static final int reiniciar = 2131689662;

    public static final int tipoponteiro = 2131689670;

    public static final int titulo = 2131689671;

    public static final int useMenosPontos = 2131689672;

    private string() {}
  }

  public static final class style {
    public static final int AppTheme = 2131755019;

    private style() {}
  }

  public static final class xml {
    public static final int backup_descriptor = 2131886080;

    public static final int data_extraction_rules = 2131886081;

    private xml() {}
  }
}
