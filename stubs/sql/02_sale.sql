-- Stands in for the host program's sales and receipt tables. The service module adds
-- sale.svcrefno and saled.svcpartno itself (src/main/resources/sql).

-- sales
CREATE TABLE sale (
    saleno   varchar PRIMARY KEY,
    saledate date,
    custid   varchar,
    branchid varchar,
    billto   varchar,
    shipto   varchar,
    srepid   varchar,
    crcid    varchar,
    excrate  numeric(18,4),
    termtype varchar,
    duedays  smallint,
    reftype  varchar,
    subtotal numeric(18,4),
    discamt  numeric(18,4) DEFAULT 0,
    freight  numeric(18,4) DEFAULT 0,
    others   numeric(18,4) DEFAULT 0,
    taxamt   numeric(18,4) DEFAULT 0,
    total    numeric(18,4),
    paidamt  numeric(18,4) DEFAULT 0,
    isvoid   boolean DEFAULT false,
    note     varchar,
    crtby    varchar,
    crtdate  timestamp,
    updby    varchar,
    upddate  timestamp
);

-- sale lines
CREATE TABLE saled (
    saleno    varchar NOT NULL,
    saledno   smallint NOT NULL,
    itemid    varchar,
    itemdesc  varchar,
    qty       numeric(18,4),
    unit      varchar,
    conv      numeric(18,4),
    listprice numeric(18,4),
    discexp   varchar,
    discamt   numeric(18,4) DEFAULT 0,
    taxid     varchar,
    subtotal  numeric(18,4),
    whid      varchar,
    pid       varchar,
    PRIMARY KEY (saleno, saledno)
);

-- receipts
CREATE TABLE rcv (
    rcvno   varchar PRIMARY KEY,
    rcvdate date,
    bpid    varchar,
    crcid   varchar,
    excrate numeric(18,4),
    total   numeric(18,4),
    note    varchar,
    isvoid  boolean DEFAULT false
);

-- receipt lines: what each pays (reftype 'SALE', refno the sale)
CREATE TABLE rcvd (
    rcvno     varchar NOT NULL,
    spaidno   smallint NOT NULL,
    reftype   varchar,
    refno     varchar,
    crcid     varchar,
    excrate   numeric(18,4),
    spaidamt  numeric(18,4),
    spaidnote varchar,
    PRIMARY KEY (rcvno, spaidno)
);
