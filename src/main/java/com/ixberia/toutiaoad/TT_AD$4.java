package com.ixberia.toutiaoad;

//插页广告 (已弃用) 的外层类: TT_AD$4$2 通过 outer 访问 TT_AD
class TT_AD$4 {
    final TT_AD outer;

    TT_AD$4(TT_AD outer) {
        this.outer = outer;
    }
}
